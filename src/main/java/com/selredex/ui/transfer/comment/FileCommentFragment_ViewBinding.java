/*
 * Links the fragment's fields to views in the inflated layout and routes edits of the comment
 * field to onCommentChanged. The constructor looks up each required view by id and casts it. It
 * keeps the comment view and its watcher so unbind can detach exactly that watcher later. unbind
 * clears every bound field and the watcher, and calling it twice throws.
 */
package com.selredex.ui.transfer.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selredex.R;

public class FileCommentFragment_ViewBinding implements Unbinder {
  private FileCommentFragment target;

  private View etEnterCommentView;
  private TextWatcher etEnterCommentTextWatcher;

  @UiThread
  public FileCommentFragment_ViewBinding(final FileCommentFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_enterComment, "field 'etEnterComment' and method 'onCommentChanged'");
    target.etEnterComment = Utils.castView(view, R.id.et_enterComment, "field 'etEnterComment'", EditText.class);
    etEnterCommentView = view;
    // Only onTextChanged forwards anything, passing the new text, so the fragment sees each change
    // once; the before and after callbacks do nothing.
    etEnterCommentTextWatcher = new TextWatcher() {
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onCommentChanged(p0);
      }

      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etEnterCommentTextWatcher);
    target.llCommentContainer = Utils.findRequiredViewAsType(source, R.id.llCommentContainer, "field 'llCommentContainer'", ViewGroup.class);
    target.llUploadStatusContainer = Utils.findRequiredViewAsType(source, R.id.llUploadStatusContainer, "field 'llUploadStatusContainer'", ViewGroup.class);
    target.valueStatus = Utils.findRequiredViewAsType(source, R.id.valueStatus, "field 'valueStatus'", TextView.class);
    target.emailUploadState = Utils.findRequiredViewAsType(source, R.id.emailUploadState, "field 'emailUploadState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileCommentFragment target = this.target;
    // Clearing target first makes a second unbind fail at once with this exception instead of
    // touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEnterComment = null;
    target.llCommentContainer = null;
    target.llUploadStatusContainer = null;
    target.valueStatus = null;
    target.emailUploadState = null;

    ((TextView) etEnterCommentView).removeTextChangedListener(etEnterCommentTextWatcher);
    etEnterCommentTextWatcher = null;
    etEnterCommentView = null;
  }
}
