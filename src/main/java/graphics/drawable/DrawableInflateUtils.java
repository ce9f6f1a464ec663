/*
 * Static pass-throughs to the platform drawable API: reading a TypedArray's configuration-change
 * mask, creating a new drawable from an XML element, and inflating an already constructed drawable
 * from XML, each with an optional theme.
 */
package graphics.drawable;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class DrawableInflateUtils {
	public static int getChangingConfigurationsOf(@NonNull TypedArray array) {
		return array.getChangingConfigurations();
	}

	@NonNull
	public static Drawable createDrawableFromXml(@NonNull Resources res, @NonNull XmlPullParser parser, @NonNull AttributeSet attrs, @Nullable Resources.Theme theme) throws IOException, XmlPullParserException {
		return Drawable.createFromXmlInner(res, parser, attrs, theme);
	}

	public static void inflateDrawable(@NonNull Drawable drawable, @NonNull Resources res, @NonNull XmlPullParser parser, @NonNull AttributeSet attrs, @Nullable Resources.Theme theme) throws IOException, XmlPullParserException {
		// Fills an existing instance in place, unlike createDrawableFromXml, which picks and
		// builds the drawable class from the element itself.
		drawable.inflate(res, parser, attrs, theme);
	}
}
