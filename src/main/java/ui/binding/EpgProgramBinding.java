/*
 * Wraps the epg_program layout. inflateWithParent inflates it without attaching, adds it to the
 * parent only on request, then calls bind. bind looks up the inner layout and four labels and
 * stores them in final fields, and it fails fast with a NullPointerException naming the first
 * required child it cannot find.
 */
package ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.renrorex.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class EpgProgramBinding implements ViewBinding {

	private final LinearLayout rootView;

	public final LinearLayout innerLayout;

	public final TextView labelOne;

	public final TextView labelTwo;

	public final TextView labelThree;

	public final TextView labelFour;

	private EpgProgramBinding(LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
		this.rootView = linearLayout;
		this.innerLayout = linearLayout2;
		this.labelOne = textView;
		this.labelTwo = textView2;
		this.labelThree = textView3;
		this.labelFour = textView4;
	}

	@Override
	public LinearLayout getRoot() {
		return this.rootView;
	}

	public static EpgProgramBinding inflate(LayoutInflater layoutInflater) {
		return inflateWithParent(layoutInflater, null, false);
	}

	public static EpgProgramBinding inflateWithParent(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
		// attachToParent is applied by the manual addView below rather than by the inflater, so
		// passing true with a null parent throws.
		View inflate = layoutInflater.inflate(R.layout.epg_program, parent, false);
		if (attachToParent) {
			parent.addView(inflate);
		}
		return bind(inflate);
	}

	public static EpgProgramBinding bind(View view) {
		// id is updated before each lookup so the exception at the end names exactly the missing
		// child. Lookups run innerLayout, labelOne, titleText, labelThree, labelFour.
		int id = R.id.innerLayout;
		LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
		if (linearLayout != null) {
			id = R.id.labelOne;
			TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
			if (textView != null) {
				// labelTwo is filled from the view with id titleText.
				id = R.id.titleText;
				TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
				if (textView2 != null) {
					id = R.id.labelThree;
					TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
					if (textView3 != null) {
						id = R.id.labelFour;
						TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
						if (textView4 != null) {
							// The root view itself must be a LinearLayout, or this cast throws.
							return new EpgProgramBinding((LinearLayout) view, linearLayout, textView, textView2, textView3, textView4);
						}
					}
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
	}
}
