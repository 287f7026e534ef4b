/*
 * Turns a nullable Boolean result for a main screen's WebData into the next step. True saves the
 * data's URLs; false records the user as "blocked" in AppPrefs and opens the play screen; null
 * shows the retry view. It always returns Unit, so it fits a Kotlin one-argument function.
 */
package app.verify;

import android.content.SharedPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import net.ixterel.gamele.main.MainActivity;
import net.ixterel.gamele.model.WebData;

import storage.AppPrefs;

public final class WebDataBlockCallback
        extends Lambda
        implements Function1 {
    public final MainActivity activity;

    public final WebData data;

    @Override
    public Object invoke(Object obj) {
        // The argument must be a Boolean or null; any other type fails this cast.
        Boolean hasWebUrl = (Boolean) obj;

        if (Intrinsics.areEqual(hasWebUrl, Boolean.TRUE)) {
            activity.saveUrls(data);
        } else if (Intrinsics.areEqual(hasWebUrl, Boolean.FALSE)) {
            SharedPreferences prefs = AppPrefs.prefs;
            if (prefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            }
            SharedPreferences.Editor editor = prefs.edit();
            Intrinsics.checkNotNullExpressionValue(editor, "editor");

            // The "blocked" state is applied asynchronously and is written before the play screen
            // opens.
            editor.putString("userState", "blocked");
            editor.apply();
            activity.openPlayScreen();
        } else if (hasWebUrl == null) {
            activity.showRetryView();
        }
        return Unit.INSTANCE;
    }

    public WebDataBlockCallback(MainActivity activity, WebData data) {
        // Arity 1 matches invoke's single argument.
        super(1);

        this.activity = activity;
        this.data = data;
    }
}
