/*
 * Injects the brand info provider into a CustomTransactionSearchResultActivity. inject casts the
 * target and sets its brandInfoProvider from the object ARouter returns for
 * "/brand/BrandInfoProvider"; a target of another type throws ClassCastException. It also looks up
 * the SerializationService and stores it.
 */
package com.talrevex.wang.transaction;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import com.ixvovo.mmrmbase.provider.BaseBrandInfoProvider;

public class CustomTransactionSearchResultActivity$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        CustomTransactionSearchResultActivity substitute = (CustomTransactionSearchResultActivity) target;
        substitute.brandInfoProvider = (BaseBrandInfoProvider) ARouter.getInstance().build("/brand/BrandInfoProvider").navigation();
    }
}
