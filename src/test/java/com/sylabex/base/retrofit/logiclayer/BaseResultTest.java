/*
 * Checks how Gson fills BaseResult from JSON envelopes. Code "200" makes isSuccessed true and
 * exposes the message and the result. Any other code, or no code at all, does not.
 */
package com.sylabex.base.retrofit.logiclayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.util.List;

/** The response envelope as Gson reads it: success only for the success code. */
public class BaseResultTest {

    private final Gson gson = new Gson();

    private BaseResult<List<String>> parse(String json) {
        // The anonymous TypeToken subclass keeps the full generic type, so result is parsed as a
        // list of strings rather than as an untyped value.
        return gson.fromJson(json, new TypeToken<BaseResult<List<String>>>() { }.getType());
    }

    @Test
    public void successCodeCarriesTheResult() {
        BaseResult<List<String>> ok = parse("{\"code\":\"200\",\"message\":\"ok\",\"result\":[\"a\",\"b\"]}");
        assertTrue(ok.isSuccessed());
        assertEquals("ok", ok.getMessage());
        assertEquals(2, ok.getResult().size());
    }

    @Test
    public void otherCodesAreNotSuccess() {
        BaseResult<List<String>> expired = parse("{\"code\":\"20103\",\"message\":\"expired\"}");
        assertFalse(expired.isSuccessed());
        assertEquals("20103", expired.getCode());
        // An envelope with no code field also counts as a failure.
        assertFalse(parse("{\"message\":\"no code\"}").isSuccessed());
    }
}
