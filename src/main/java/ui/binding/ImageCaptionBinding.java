/*
 * Binds a layout of an icon and a caption. inflateWithParent inflates it detached, optionally
 * attaches it, then bind fetches the image and text children; a missing one raises a
 * NullPointerException naming its resource.
 */
package ui.binding;

import res.Layouts;
import res.ResIds;
import views.BindingRoot;
import views.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ImageCaptionBinding implements BindingRoot {

	private final LinearLayout rootView;

	public final ImageView iconView;

	public final TextView captionView;

	private ImageCaptionBinding(LinearLayout linearLayout, ImageView imageView, TextView textView) {
		this.rootView = linearLayout;
		this.iconView = imageView;
		this.captionView = textView;
	}

	@Override
	public LinearLayout getRoot() {
		return this.rootView;
	}

	public static ImageCaptionBinding inflateWithParent(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
		// Attaching is done by hand after inflation, so attachToParent true requires a non-null
		// parent.
		View inflate = layoutInflater.inflate(Layouts.imageCaptionLayout, parent, false);
		if (attachToParent) {
			parent.addView(inflate);
		}
		return bind(inflate);
	}

	public static ImageCaptionBinding bind(View view) {
		int id = ResIds.iconImage;
		ImageView imageView = (ImageView) ViewFinder.findChildViewById(view, id);
		if (imageView != null) {
			// captionView comes from secondaryText. id is reassigned first so a failure reports
			// this resource rather than the icon.
			id = ResIds.secondaryText;
			TextView textView = (TextView) ViewFinder.findChildViewById(view, id);
			if (textView != null) {
				// The root must be a LinearLayout for this cast.
				return new ImageCaptionBinding((LinearLayout) view, imageView, textView);
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
	}
}
