/*
 * Calls parseNetworkResponse directly on a body without headers, to check how the Timestamp
 * adapter reads a JSON string.
 */
package com.example.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.sql.Timestamp;

@RunWith(RobolectricTestRunner.class)
public class GsonRequestTest {

    static class Stamped {
        Timestamp time;
    }

    private Response<Stamped> parse(String json) {
        // Null headers and listeners do no harm here, since nothing is queued or delivered.
        return new GsonRequest<>(Request.Method.GET, "http://127.0.0.1/", Stamped.class, null, null, null)
                .parseNetworkResponse(new NetworkResponse(json.getBytes()));
    }

    @Test
    public void readsTimestampTextAsSecondsAndFailsOnOtherText() {
        // The text "3" is read as seconds: 3 × 1000 = 3000 ms.
        assertEquals(3000L, parse("{\"time\":\"3\"}").result.time.getTime());
        // Non-numeric text makes a NumberFormatException escape parseNetworkResponse rather than
        // become a ParseError.
        assertThrows(NumberFormatException.class, () -> parse("{\"time\":\"soon\"}"));
    }
}
