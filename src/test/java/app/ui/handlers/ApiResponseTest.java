package app.ui.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONException;
import org.junit.Test;

public class ApiResponseTest {

    @Test
    public void successCarriesDataAsText() throws Exception {
        ApiResponse object = new ApiResponse("{\"code\":200,\"message\":\"ok\",\"data\":{\"id\":5}}");
        assertTrue(object.isSuccess());
        assertEquals("{\"id\":5}", object.data);
        ApiResponse number = new ApiResponse("{\"code\":200,\"data\":85}");
        assertEquals("85", number.data);
        assertEquals("", number.message);
        assertTrue(new ApiResponse("{\"code\":200,\"data\":[]}").hasData());
    }

    @Test
    public void failuresAndMissingDataAreTold() throws Exception {
        ApiResponse refused = new ApiResponse("{\"code\":409,\"message\":\"金币不足\",\"data\":null}");
        assertFalse(refused.isSuccess());
        assertEquals("金币不足", refused.message);
        assertNull(refused.data);
        assertFalse(refused.hasData());
        assertFalse(new ApiResponse("{\"code\":200,\"data\":\"\"}").hasData());
        assertEquals(-1, new ApiResponse("{}").code);
    }

    @Test(expected = JSONException.class)
    public void aBodyThatIsNotJsonThrows() throws Exception {
        new ApiResponse("<html>502 Bad Gateway</html>");
    }
}
