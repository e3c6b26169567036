/*
 * Binds EinvoiceCarrierActivity's form view: the constructor finds the required FormView by id and
 * assigns it. unbind nulls the field and the target, and a second call throws
 * IllegalStateException.
 */
package com.ixvovo.mmrmmember;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

public class EinvoiceCarrierActivity_ViewBinding implements Unbinder
{
	private EinvoiceCarrierActivity target;

	public EinvoiceCarrierActivity_ViewBinding(EinvoiceCarrierActivity target, View source)
	{
		this.target = target;

		target.mEinvoiceCarrierForm = Utils.findRequiredViewAsType(source, R.id.einvoice_carrier_form, "field 'mEinvoiceCarrierForm'", FormView.class);
	}

	@Override public void unbind()
	{
		EinvoiceCarrierActivity target = this.target;
		if(target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.mEinvoiceCarrierForm = null;
	}
}
