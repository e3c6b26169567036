/*
 * Fills an RsvnActivity's brandInfoProvider field. inject casts the target and assigns whatever
 * ARouter returns for the "/brand/BrandInfoProvider" path, so the field stays null until inject
 * has run.
 */
package com.talrevex.wang.rsvn;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import com.ixvovo.mmrmbase.provider.BaseBrandInfoProvider;

public class RsvnActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;
  @Override
  public void inject(Object target) {
    this.serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RsvnActivity substitute = (RsvnActivity)target;
    substitute.brandInfoProvider = (BaseBrandInfoProvider) ARouter.getInstance().build("/brand/BrandInfoProvider").navigation();
  }
}
