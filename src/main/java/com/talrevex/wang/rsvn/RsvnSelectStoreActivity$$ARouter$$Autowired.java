/*
 * Fills a RsvnSelectStoreActivity's brandInfoProvider when inject is called, using the provider
 * ARouter has registered at the "/brand/BrandInfoProvider" path.
 */
package com.talrevex.wang.rsvn;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import com.ixvovo.mmrmbase.provider.BaseBrandInfoProvider;

public class RsvnSelectStoreActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // target must be a RsvnSelectStoreActivity, or this cast throws.
    RsvnSelectStoreActivity substitute = (RsvnSelectStoreActivity)target;
    substitute.brandInfoProvider = (BaseBrandInfoProvider)ARouter.getInstance().build("/brand/BrandInfoProvider").navigation();
  }
}
