/*
 * Inflates or binds the text_input layout, a RelativeLayout root holding an EditText and a
 * TextInputLayout. Both inflate overloads end in bind. bind looks up the EditText under edit, then
 * the layout under edit_layout, and throws on the first one missing.
 */
package app.renrorex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import app.renrorex.R;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

public final class TextInputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText input;

  @NonNull
  public final TextInputLayout inputLayout;

  private TextInputBinding(@NonNull RelativeLayout rootView, @NonNull EditText input,
      @NonNull TextInputLayout inputLayout) {
    this.rootView = rootView;
    this.input = input;
    this.inputLayout = inputLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so no attach is attempted.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; attaching to parent happens below and needs parent to be non-null.
    View root = inflater.inflate(R.layout.text_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The edit text is searched below the whole root, so it is found at any depth, including
      // inside the input layout.
      id = R.id.edit;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      // If edit exists but edit_layout does not, id holds edit_layout and that name goes into the
      // message.
      id = R.id.edit_layout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      return new TextInputBinding((RelativeLayout) rootView, input, inputLayout);
    }
    // Shared failure path for both lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
