/*
 * Turns the call request's JSON answer into exactly one of two callbacks per response.
 */
package phonecode;

import com.android.volley.Response;

import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

/** The answer to the call request: success when the call was placed, else error. */
public final class CallResponseListener implements Response.Listener<JSONObject> {
    public final Function0<?> success;

    public final Function0<?> error;

    @Override
    public void onResponse(JSONObject response) {
        // optBoolean gives false when placed is missing or not convertible to a boolean, so such
        // an answer counts as an error.
        if (response.optBoolean("placed")) {
            success.invoke();
        } else {
            error.invoke();
        }
    }

    public CallResponseListener(Function0<?> success, Function0<?> error) {
        this.success = success;
        this.error = error;
    }
}
