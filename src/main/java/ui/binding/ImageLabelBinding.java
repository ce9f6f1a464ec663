/*
 * Binds an icon-plus-caption layout with the same inflate, attach and bind flow as
 * ImageCaptionBinding. It differs in the layout it inflates and in reading the caption from
 * captionText.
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

public final class ImageLabelBinding implements BindingRoot {

	private final LinearLayout rootView;

	public final ImageView iconView;

	public final TextView captionView;

	private ImageLabelBinding(LinearLayout linearLayout, ImageView imageView, TextView textView) {
		this.rootView = linearLayout;
		this.iconView = imageView;
		this.captionView = textView;
	}

	@Override
	public LinearLayout getRoot() {
		return this.rootView;
	}

	public static ImageLabelBinding inflateWithParent(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
		// The inflater never attaches; the addView below does, and it needs a non-null parent when
		// attachToParent is true.
		View inflate = layoutInflater.inflate(Layouts.imageLabelLayout, parent, false);
		if (attachToParent) {
			parent.addView(inflate);
		}
		return bind(inflate);
	}

	public static ImageLabelBinding bind(View view) {
		// Looks up iconImage, then captionText. id tracks the current lookup so the
		// NullPointerException names whichever is absent, for example captionText when only the
		// icon is present.
		int id = ResIds.iconImage;
		ImageView imageView = (ImageView) ViewFinder.findChildViewById(view, id);
		if (imageView != null) {
			id = ResIds.captionText;
			TextView textView = (TextView) ViewFinder.findChildViewById(view, id);
			if (textView != null) {
				return new ImageLabelBinding((LinearLayout) view, imageView, textView);
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
	}
}
