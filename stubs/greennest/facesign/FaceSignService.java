// Stand-in for the signing service of the face verification: the server that holds WeBank's secret and signs, for
// one verification, the SDK's sign and the ticket sign of the faceId request. It can't be had here, so it refuses
// every request for signs.
package greennest.facesign;

public class FaceSignService {
    /** The answer of the signing service. */
    public interface Callback {
        void onSigned(String sign, String ticketSign);

        void onRefused(String message);
    }

    public static void sign(String nonce, String userId, Callback callback) {
        callback.onRefused("the face verification signing service is not available");
    }
}
