/*
 * Checks how ApiResponse parses a server body. Code 409 is not a success but keeps its message,
 * and both null data and empty-string data count as no data. A body without a code yields -1, and
 * a body that is not JSON makes the constructor throw JSONException.
 */
package app.ui.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import org.json.JSONException;
import org.junit.Test;

public class ApiResponseTest {

    @Test
    public void failuresMissingDataAndBodiesThatAreNotJsonAreTold() throws Exception {
        ApiResponse refused = new ApiResponse("{\"code\":409,\"message\":\"金币不足\",\"data\":null}");
        assertFalse(refused.isSuccess());
        assertEquals("金币不足", refused.message);
        assertNull(refused.data);
        assertFalse(refused.hasData());
        assertFalse(new ApiResponse("{\"code\":200,\"data\":\"\"}").hasData());
        assertEquals(-1, new ApiResponse("{}").code);
        assertThrows(JSONException.class, () -> new ApiResponse("<html>502 Bad Gateway</html>"));
    }
}
