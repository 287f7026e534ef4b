/*
 * Adapts a Volley error callback to a no-argument Kotlin function: any failure, such as a timeout
 * or a refused connection, runs error and discards the VolleyError.
 */
package phonecode;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import kotlin.jvm.functions.Function0;

/** No answer to the call request: runs error. */
public final class CallErrorListener implements Response.ErrorListener {
    public final Function0<?> error;

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        error.invoke();
    }

    public CallErrorListener(Function0<?> error) {
        this.error = error;
    }
}
