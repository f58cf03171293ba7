/*
 * Base for screens built on data binding and a view model. onCreate inflates the layout through
 * DataBindingUtil, asks the subclass for its view model, and attaches this screen to it so failed
 * loads come back through showFailure. It then binds the model to the layout variable when there
 * is one. The failure cover sits over the content frame until its retry button removes it and
 * calls onRetryBtnClick. Requests added to mDisposables end when the screen is destroyed.
 */
package com.arch.demo.core.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.arch.demo.core.viewmodel.MvvmBaseViewModel;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Sets the content view through data binding, binds the view model and shows a failed load with a
 * retry button that calls onRetryBtnClick.
 */
public abstract class MvvmActivity<V extends ViewDataBinding, VM extends MvvmBaseViewModel> extends AppCompatActivity implements IBaseView {
    protected VM viewModel;
    protected V viewDataBinding;
    private View mFailureView;
    /**
     * The screen's running requests; destroying the screen disposes them.
     */
    protected final CompositeDisposable mDisposables = new CompositeDisposable();

    public abstract int getLayoutId();

    public abstract int getBindingVariable();

    protected abstract VM getViewModel();

    protected abstract void onRetryBtnClick();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        performDataBinding();
    }

    private void performDataBinding() {
        viewDataBinding = DataBindingUtil.setContentView(this, getLayoutId());
        viewModel = getViewModel();
        if (viewModel != null) {
            viewModel.attachUi(this);
        }
        // A variable id of 0 or below means the layout takes no view model; 0 is BR._all, which is
        // not a real variable.
        if (getBindingVariable() > 0) {
            viewDataBinding.setVariable(getBindingVariable(), viewModel);
        }
        // Runs the pending bindings now, so the first frame already shows the model's values
        // instead of waiting for the next frame.
        viewDataBinding.executePendingBindings();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear disposes every added request but, unlike dispose, leaves the container able to
        // accept new ones.
        mDisposables.clear();
    }

    protected String getActivityTag() {
        // Class name plus hash code, so two instances of the same screen get different tags.
        return this.getClass().getSimpleName() + this.hashCode();
    }

    protected void setStatusBar() {
    }

    /**
     * Covers the page with the failure message and a retry button; the button removes the cover
     * and calls onRetryBtnClick.
     */
    @Override
    public void showFailure(String message) {
        ViewGroup content = findViewById(android.R.id.content);
        // Only one cover at a time: a second call replaces the first instead of stacking on it.
        if (mFailureView != null) {
            content.removeView(mFailureView);
        }
        LinearLayout failureView = new LinearLayout(this);
        failureView.setOrientation(LinearLayout.VERTICAL);
        failureView.setGravity(Gravity.CENTER);
        failureView.setBackgroundColor(Color.WHITE);
        // Clickable so that touches stop at the cover and don't reach the page underneath.
        failureView.setClickable(true);
        TextView tip = new TextView(this);
        // A null or empty message falls back to the default text.
        tip.setText(TextUtils.isEmpty(message) ? "加载失败" : message);
        failureView.addView(tip);
        Button retry = new Button(this);
        retry.setText("重试");
        retry.setOnClickListener(v -> {
            content.removeView(failureView);
            // Cleared so the field no longer points at a view that has been detached.
            mFailureView = null;
            onRetryBtnClick();
        });
        failureView.addView(retry);
        content.addView(failureView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mFailureView = failureView;
    }
}
