/*
 * Injects the transaction history screen's brand provider. inject first fetches the router's
 * serialization service, then casts the object at the brand route into the activity's field.
 */
package com.talrevex.wang.transaction;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import com.ixvovo.mmrmbase.provider.BaseBrandInfoProvider;

public class CustomTransactionHistoryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CustomTransactionHistoryActivity substitute = (CustomTransactionHistoryActivity)target;
    // The target must be the history activity, or the cast above throws; the field stays null
    // until this line runs.
    substitute.brandInfoProvider = (BaseBrandInfoProvider) ARouter.getInstance().build("/brand/BrandInfoProvider").navigation();
  }
}
