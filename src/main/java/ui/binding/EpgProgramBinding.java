package ui.binding;

import res.Layouts;
import res.ResIds;
import views.BindingRoot;
import views.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binds the program layout: a LinearLayout root, one inner LinearLayout and four required
 * TextViews.
 */
public final class EpgProgramBinding implements BindingRoot {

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
		// Inflated unattached so the new view is returned, not the parent; attaching, if asked,
		// happens next and needs a non-null parent.
		View inflate = layoutInflater.inflate(Layouts.epgProgramLayout, parent, false);
		if (attachToParent) {
			parent.addView(inflate);
		}
		return bind(inflate);
	}

	public static EpgProgramBinding bind(View view) {
		// Each lookup first stores its id, so a failure reports the view that was missing.
		int id = ResIds.innerLayout;
		LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(view, id);
		if (linearLayout != null) {
			id = ResIds.labelOne;
			TextView textView = (TextView) ViewFinder.findChildViewById(view, id);
			if (textView != null) {
				// labelTwo is bound to the view with id titleText.
				id = ResIds.titleText;
				TextView textView2 = (TextView) ViewFinder.findChildViewById(view, id);
				if (textView2 != null) {
					id = ResIds.labelThree;
					TextView textView3 = (TextView) ViewFinder.findChildViewById(view, id);
					if (textView3 != null) {
						id = ResIds.labelFour;
						TextView textView4 = (TextView) ViewFinder.findChildViewById(view, id);
						if (textView4 != null) {
							// The root cast throws ClassCastException unless the layout root is a
							// LinearLayout.
							return new EpgProgramBinding((LinearLayout) view, linearLayout, textView, textView2, textView3, textView4);
						}
					}
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
	}
}
