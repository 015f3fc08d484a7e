// Stand-in for the app's REST backend, which can't be had: a small HTTP server on 127.0.0.1 (okhttp's
// mockwebserver) that answers each request from a folder of JSON files. The file for a request is
// <folder>/<METHOD>/<path>.json (GET /v1/app/home/banner -> GET/v1/app/home/banner.json); a request with no file
// gets {"code":"200"}, BaseResult's success code with no result. {backend} in an answer stands for the stand-in's
// own URL, for a host that the app then calls (the OSS of upload/batch, whose POST it answers the same way). The
// folder is the system property nest.backend.data (default stubs/greennest/backend/data). Every request is kept in
// memory and written, one line each (method, path, query, body), to the file named by nest.backend.log (default
// target/backend-requests.log).
// The app reaches it only through its base-URL setting: SharePreUtils.setDoMain(backend.url()).
package greennest.backend;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class Backend {
    /** One request as the backend saw it. */
    public static class Request {
        public final String method;
        public final String path;
        public final String query;
        public final String body;

        Request(String method, String path, String query, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + path + (query == null ? "" : "?" + query) + (body.isEmpty() ? "" : " " + body);
        }
    }

    private final MockWebServer server = new MockWebServer();
    private final File data;
    private final File log;
    private final List<Request> requests = new ArrayList<>();

    public Backend() {
        this(new File(System.getProperty("nest.backend.data", "stubs/greennest/backend/data")));
    }

    public Backend(File data) {
        this.data = data;
        this.log = new File(System.getProperty("nest.backend.log", "target/backend-requests.log"));
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest recorded) {
                return answer(recorded);
            }
        });
    }

    /** Starts listening on 127.0.0.1 and returns the base URL, ending in /. */
    public String start() throws IOException {
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        log.getAbsoluteFile().getParentFile().mkdirs();
        new FileWriter(log, false).close();
        return url();
    }

    public String url() {
        return server.url("/").toString();
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    /** The requests answered so far, oldest first. */
    public synchronized List<Request> requests() {
        return new ArrayList<>(requests);
    }

    private MockResponse answer(RecordedRequest recorded) {
        HttpUrl url = recorded.getRequestUrl();
        String path = url.encodedPath().replaceAll("^/+", "");
        Request request = new Request(recorded.getMethod(), path, url.encodedQuery(),
                recorded.getBody().readUtf8());
        synchronized (this) {
            requests.add(request);
            try (Writer out = new FileWriter(log, true)) {
                out.write(request + "\n");
            } catch (IOException e) {
                System.err.println("backend stand-in: cannot write " + log + ": " + e);
            }
        }
        File file = new File(data, request.method + "/" + path + ".json");
        String body = "{\"code\":\"200\",\"message\":\"\"}";
        if (file.isFile()) {
            try {
                body = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)
                        .replace("{backend}", url());
            } catch (IOException e) {
                return new MockResponse().setResponseCode(500).setBody(e.toString());
            }
        }
        return new MockResponse().setHeader("Content-Type", "application/json;charset=UTF-8").setBody(body);
    }
}
