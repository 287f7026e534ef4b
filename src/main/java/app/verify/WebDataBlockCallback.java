package app.verify;

import android.content.SharedPreferences;

import c7.f_2;

import l7.d_2;

import net.ixterel.gamele.main.MainActivity;
import net.ixterel.gamele.model.WebData;

import storage.AppPrefs;

public final class WebDataBlockCallback
        extends d_2
        implements k7.b_2 {
    public final MainActivity activity;

    public final WebData data;

    @Override
    public Object d(Object obj) {
        Boolean isBlocked = (Boolean) obj;

        if (x.d_2.b(isBlocked, Boolean.TRUE)) {
            activity.saveUrls(data);
        } else if (x.d_2.b(isBlocked, Boolean.FALSE)) {
            SharedPreferences prefs = AppPrefs.prefs;
            if (prefs == null) {
                x.d_2.l("prefs");
                throw null;
            }
            SharedPreferences.Editor editor = prefs.edit();
            x.d_2.d(editor, "editor");

            editor.putString("userState", "blocked");
            editor.apply();
            activity.openPlayScreen();
        } else if (isBlocked == null) {
            activity.showRetryView();
        }
        return f_2.a;
    }

    public WebDataBlockCallback(MainActivity activity, WebData data) {
        super(1);

        this.activity = activity;
        this.data = data;
    }
}
