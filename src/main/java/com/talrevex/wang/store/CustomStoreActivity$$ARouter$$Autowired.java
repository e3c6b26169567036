/*
 * Injects the store screen's brand provider: inject first fetches the router's serialization
 * service, then looks up the provider at the brand route.
 */
package com.talrevex.wang.store;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import com.ixvovo.mmrmbase.provider.BaseBrandInfoProvider;

public class CustomStoreActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CustomStoreActivity substitute = (CustomStoreActivity)target;
    // The cast result lands in the activity's package-visible field, which stays null until inject
    // runs.
    substitute.brandInfoProvider = (BaseBrandInfoProvider) ARouter.getInstance().build("/brand/BrandInfoProvider").navigation();
  }
}
