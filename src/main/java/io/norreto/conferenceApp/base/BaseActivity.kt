package io.norreto.conferenceApp.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel

/**
 * Abstract base class that holds ViewModel and ViewDataBinding.
 */
abstract class BaseActivity<T : ViewDataBinding?, V : ViewModel?> : AppCompatActivity() {

    var viewDataBinding: T? = null
        private set
    private var mViewModel: V? = null

    @JvmName("viewDataBindingOrNull")
    fun getViewDataBinding(): T? = viewDataBinding

    /**
     * @return layout resource id
     */
    abstract fun getLayoutId(): Int

    /**
     * Override for set view model
     *
     * @return view model instance
     */
    abstract fun getViewModel(): V

    /**
     * Override for set binding variable
     *
     * @return variable id
     */
    abstract fun getBindingVariable(): Int


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both steps run after super.onCreate, and injection runs before the binding is built.
        performDependencyInjection()
        performDataBinding()
    }

    /**
     * Does nothing.
     */
    fun performDependencyInjection() {

    }

    private fun performDataBinding() {
        // The binding has to exist before setVariable can hand it the view model.
        viewDataBinding = DataBindingUtil.setContentView<T?>(this, getLayoutId())
        // Keeps an already-set view model, so the abstract viewModel getter is only read while
        // mViewModel is null.
        this.mViewModel = if (mViewModel == null) getViewModel() else mViewModel
        viewDataBinding?.apply {
            setVariable(getBindingVariable(), mViewModel)
            executePendingBindings()
        }
    }
}
