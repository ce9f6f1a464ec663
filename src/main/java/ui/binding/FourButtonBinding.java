/*
 * Binds the four-button layout. inflateWithParent inflates it detached, adds it to the parent only
 * when asked, and hands it to bind, which resolves four buttons, a content layout and a title text
 * into final public fields. Any missing child aborts binding with a NullPointerException naming
 * that child's resource.
 */
package ui.binding;

import res.Layouts;
import res.ResIds;
import views.BindingRoot;
import views.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class FourButtonBinding implements BindingRoot {

	private final LinearLayout rootView;

	public final Button firstButton;

	public final Button secondButton;

	public final Button thirdButton;

	public final Button fourthButton;

	public final LinearLayout contentLayout;

	public final TextView titleView;

	private FourButtonBinding(LinearLayout linearLayout, Button button, Button button2, Button button3, Button button4, LinearLayout linearLayout2, TextView textView) {
		this.rootView = linearLayout;
		this.firstButton = button;
		this.secondButton = button2;
		this.thirdButton = button3;
		this.fourthButton = button4;
		this.contentLayout = linearLayout2;
		this.titleView = textView;
	}

	@Override
	public LinearLayout getRoot() {
		return this.rootView;
	}

	public static FourButtonBinding inflate(LayoutInflater layoutInflater) {
		return inflateWithParent(layoutInflater, null, false);
	}

	public static FourButtonBinding inflateWithParent(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
		// The inflater never attaches here. A null parent works only when attachToParent is false,
		// since addView is called on it directly.
		View inflate = layoutInflater.inflate(Layouts.fourButtonLayout, parent, false);
		if (attachToParent) {
			parent.addView(inflate);
		}
		return bind(inflate);
	}

	public static FourButtonBinding bind(View view) {
		// Lookups run in a fixed order and id always holds the one being tried. So if secondButton
		// exists but thirdButton does not, the message names thirdButton's resource.
		int id = ResIds.firstButton;
		Button button = (Button) ViewFinder.findChildViewById(view, id);
		if (button != null) {
			id = ResIds.secondButton;
			Button button2 = (Button) ViewFinder.findChildViewById(view, id);
			if (button2 != null) {
				id = ResIds.thirdButton;
				Button button3 = (Button) ViewFinder.findChildViewById(view, id);
				if (button3 != null) {
					id = ResIds.fourthButton;
					Button button4 = (Button) ViewFinder.findChildViewById(view, id);
					if (button4 != null) {
						id = ResIds.contentLayout;
						LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(view, id);
						if (linearLayout != null) {
							// titleView is taken from the resource titleText.
							id = ResIds.titleText;
							TextView textView = (TextView) ViewFinder.findChildViewById(view, id);
							if (textView != null) {
								// The passed view becomes the root and must be a LinearLayout for
								// this cast to succeed.
								return new FourButtonBinding((LinearLayout) view, button, button2, button3, button4, linearLayout, textView);
							}
						}
					}
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
	}
}
