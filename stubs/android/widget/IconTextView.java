package android.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for IconTextView of the android-iconify library (1.0.x), which no registry here serves.
 * A TextView that shows each {fa-...} token of its text, from the layout or set at run time, as an
 * icon glyph. The app ships no icon font, so the tokens map to plain characters that the default
 * fonts have; a token without a glyph here stays as written.
 */
public class IconTextView extends TextView {

	private static final Pattern TOKEN = Pattern.compile("\\{(fa-[a-z0-9-]+)\\}");

	private static final Map<String, String> GLYPHS = new HashMap<String, String>();

	static {
		GLYPHS.put("fa-male", "\u2642");
		GLYPHS.put("fa-female", "\u2640");
		GLYPHS.put("fa-heart", "\u2665");
		GLYPHS.put("fa-chevron-right", "\u203A");
	}

	public IconTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		if (text != null) {
			Matcher m = TOKEN.matcher(text);
			SpannableStringBuilder icons = null;
			// Each replacement shortens the text, so later matches move left by shift.
			int shift = 0;
			while (m.find()) {
				String glyph = GLYPHS.get(m.group(1));
				if (glyph != null) {
					if (icons == null) {
						icons = new SpannableStringBuilder(text);
					}
					icons.replace(m.start() - shift, m.end() - shift, glyph);
					shift += m.end() - m.start() - glyph.length();
				}
			}
			if (icons != null) {
				text = icons;
			}
		}
		super.setText(text, type);
	}
}
