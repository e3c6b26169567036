/*
 * Binds ForgetPasswordActivity's form view: the constructor finds the required FormView by id and
 * assigns it. unbind clears the field and the target, and throws IllegalStateException if the
 * bindings were already cleared.
 */
package com.ixvovo.mmrmmember;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

public class ForgetPasswordActivity_ViewBinding implements Unbinder
{
	private ForgetPasswordActivity target;

	public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target, View source)
	{
		this.target = target;

		target.mForgetPwdForm = Utils.findRequiredViewAsType(source, R.id.forgetpwd_form, "field 'mForgetPwdForm'", FormView.class);
	}

	@Override public void unbind()
	{
		ForgetPasswordActivity target = this.target;
		if(target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.mForgetPwdForm = null;
	}
}
