/*
 * Wires BigImageActivity's views: finds ll and iv_pic under the source root, stores them in the
 * activity's fields, and routes debounced clicks on ll to onViewClicked. unbind clears those
 * fields and the listener and may run only once.
 */
package com.quick.readoflobster.ui.activity.communicate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quick.readoflobster.R;
import com.quick.readoflobster.widget.SmoothImageView;

public class BigImageActivity_ViewBinding implements Unbinder
{
	private BigImageActivity target;

	private View llView;

	@UiThread
	public BigImageActivity_ViewBinding( BigImageActivity target )
	{
		// Uses the window's decor view as the search root.
		this( target,target.getWindow().getDecorView() );
	}

	@UiThread
	public BigImageActivity_ViewBinding( final BigImageActivity target,View source )
	{
		this.target = target;

		View view;
		view = Utils.findRequiredView( source,R.id.ll,"field 'll' and method 'onViewClicked'" );
		target.ll = Utils.castView( view,R.id.ll,"field 'll'",LinearLayout.class );
		// Kept so unbind can detach the click listener.
		llView = view;
		view.setOnClickListener( new DebouncingOnClickListener()
		{
			@Override
			public void doClick( View v )
			{
				target.onViewClicked();
			}
		} );
		target.ivPic = Utils.findRequiredViewAsType( source,R.id.iv_pic,"field 'ivPic'",SmoothImageView.class );
	}

	@Override
	@CallSuper
	public void unbind()
	{
		BigImageActivity target = this.target;
		// A second unbind throws because target is already null.
		if ( target == null ) throw new IllegalStateException( "Bindings already cleared." );
		this.target = null;

		target.ll = null;
		target.ivPic = null;

		llView.setOnClickListener( null );
		llView = null;
	}
}
