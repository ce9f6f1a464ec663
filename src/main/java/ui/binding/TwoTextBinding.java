/*
 * Binds a two-text layout whose children primaryText and secondaryText map to same-named fields.
 * inflateWithParent inflates it detached, optionally adds it to the parent, and delegates to bind,
 * which throws a NullPointerException naming the first absent child.
 */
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

public final class TwoTextBinding implements BindingRoot {

	private final LinearLayout rootView;

	public final TextView primaryText;

	public final TextView secondaryText;

	private TwoTextBinding(LinearLayout linearLayout, TextView textView, TextView textView2) {
		this.rootView = linearLayout;
		this.primaryText = textView;
		this.secondaryText = textView2;
	}

	@Override
	public LinearLayout getRoot() {
		return this.rootView;
	}

	public static TwoTextBinding inflateWithParent(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
		// addView below, not the inflater, attaches the view, so attachToParent true needs a
		// non-null parent.
		View inflate = layoutInflater.inflate(Layouts.twoTextLayout, parent, false);
		if (attachToParent) {
			parent.addView(inflate);
		}
		return bind(inflate);
	}

	public static TwoTextBinding bind(View view) {
		// id is set before each lookup so the failure message resolves the name of the child
		// actually missing.
		int id = ResIds.primaryText;
		TextView textView = (TextView) ViewFinder.findChildViewById(view, id);
		if (textView != null) {
			id = ResIds.secondaryText;
			TextView textView2 = (TextView) ViewFinder.findChildViewById(view, id);
			if (textView2 != null) {
				return new TwoTextBinding((LinearLayout) view, textView, textView2);
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
	}
}
