package net.fenvaro.android.xmlparser.gift;

import android.content.Context;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import app.util.billing.GiftHelper;
import app.util.billing.GiftItem;

/**
 * Localised gift texts: where the app has a string named "fenvaro_" + a gift's key (its title) or
 * that name + "_v1_desc" (its description), it replaces the text from the downloaded list.
 */
public final class GiftConfig {
    private GiftConfig() {
    }

    public static Map<String, String> getTitleConfig(Context context) {
        return collect(context, "");
    }

    public static Map<String, String> getDescriptionConfig(Context context) {
        return collect(context, "_v1_desc");
    }

    public static Map<String, String> getTitleMap(Context context) {
        return getTitleConfig(context);
    }

    public static Map<String, String> getDescriptionMap(Context context) {
        return getDescriptionConfig(context);
    }

    private static Map<String, String> collect(Context context, String suffix) {
        Map<String, String> texts = new HashMap<>();
        for (GiftItem gift : GiftHelper.giftItems) {
            String key = gift.getKey();
            if (key == null || key.isEmpty()) continue;
            int id = context.getResources().getIdentifier("fenvaro_" + key + suffix, "string", context.getPackageName());
            if (id != 0) texts.put(key, context.getString(id));
        }
        return texts;
    }

    /** The localised text for key where there is one, else fallback. */
    public static void setTitle(TextView view, Map<String, String> config, String key, String fallback) {
        String text = config != null ? config.get(key) : null;
        view.setText(text != null ? text : fallback);
    }

    public static void setDescription(TextView view, Map<String, String> config, String key, String fallback) {
        setTitle(view, config, key, fallback);
    }
}
