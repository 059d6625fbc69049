/*
 * Concrete binding for activity_allpicture. The constructor maps three id slots, passes the
 * RecyclerView and title view to the parent and keeps the root LinearLayout. It then tags the root
 * with this binding and schedules a first rebind. No layout expression reads pr, so setPr only
 * stores it and executeBindings only clears the dirty flags. setVariable accepts BR.pr and reports
 * false for any other id.
 */
package com.android.dongsport.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.dongsport.BR;
import com.android.dongsport.R;

public class ActivityAllpictureBindingImpl extends ActivityAllpictureBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the root LinearLayout, then 1 titleLayout and 2 rcPictureList, hence 3 slots in
    // mapBindings.
    sViewsWithIds.put(R.id.titleLayout, 1);
    sViewsWithIds.put(R.id.rcPictureList, 2);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityAllpictureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActivityAllpictureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[2] then [1] matches the parent constructor's order of list before title. The 0
    // means no observable local fields.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (android.view.View) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's layout tag after mapping, before setRootTag records this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Marks the 0x2 flag and asks for a rebind. executeBindings later resets the flags to 0,
        // so hasPendingBindings reports true only until then.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id BR.pr is taken as pr. Any other id returns false.
    if (BR.pr == variableId) {
      setPr((com.android.dongsport.main.home.presenter.AllPicturesPresenter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setPr(@Nullable com.android.dongsport.main.home.presenter.AllPicturesPresenter Pr) {
    // Only stores the presenter. Nothing is marked dirty, since executeBindings writes nothing to
    // the views.
    this.mPr = Pr;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // batch finished
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local fields are observed, so this always returns false and never triggers a rebind.
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): pr
      flag 1 (0x2L): null
    flag mapping end*/
}
