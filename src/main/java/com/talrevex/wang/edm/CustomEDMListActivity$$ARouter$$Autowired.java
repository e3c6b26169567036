/*
 * Fills the two provider fields of a CustomEDMListActivity by building each routed path with
 * ARouter, navigating to it and casting the result to the provider type. The activity checks both
 * fields for null before its requests, so if nothing resolves, those requests are skipped.
 */
package com.talrevex.wang.edm;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import com.ixvovo.mmrmbase.provider.BaseBrandInfoProvider;
import com.ixvovo.mmrmbase.provider.BaseCMSSearchProvider;

public class CustomEDMListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException when inject receives an object of any other type.
    CustomEDMListActivity substitute = (CustomEDMListActivity)target;
    substitute.cmsSearchProvider = (BaseCMSSearchProvider) ARouter.getInstance().build("/cms/CMSSearchProvider").navigation();
    substitute.brandInfoProvider = (BaseBrandInfoProvider) ARouter.getInstance().build("/brand/BrandInfoProvider").navigation();
  }
}
