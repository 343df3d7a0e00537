/*
 * Turns an XML gift list stream into GiftItem objects in document order. It pulls parser events
 * one at a time and builds an item only for each <gift> start tag that has a non-empty package
 * attribute.
 */
package app.util.billing;

import android.content.Context;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * Reads a gift list: an XML document whose &lt;gift&gt; elements carry the attributes key, name,
 * package, icon, title, subtitle, label and badge. Elements without a package are skipped.
 */
public class GiftParser {
    public final Context context;
    public final int type;

    public GiftParser(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public ArrayList<GiftItem> parse(InputStream in) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, "UTF-8");
        ArrayList<GiftItem> gifts = new ArrayList<>();
        // Ids count kept gifts only, so with a package-less gift between two good ones the ids are
        // 0 and 1, with no gap.
        int id = 0;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG || !"gift".equals(parser.getName())) continue;
            String packageName = parser.getAttributeValue(null, "package");
            if (packageName == null || packageName.isEmpty()) continue;
            GiftItem gift = new GiftItem();
            gift.setId(id++);
            gift.setPackageName(packageName);
            String key = parser.getAttributeValue(null, "key");
            // A missing key becomes an empty string, while the other optional attributes stay null
            // when absent.
            gift.setKey(key != null ? key : "");
            gift.setName(parser.getAttributeValue(null, "name"));
            gift.setIconUrl(parser.getAttributeValue(null, "icon"));
            gift.setTitle(parser.getAttributeValue(null, "title"));
            gift.setSubtitle(parser.getAttributeValue(null, "subtitle"));
            gift.setLabel(parser.getAttributeValue(null, "label"));
            gift.setBadge(parser.getAttributeValue(null, "badge"));
            gifts.add(gift);
        }
        return gifts;
    }
}
