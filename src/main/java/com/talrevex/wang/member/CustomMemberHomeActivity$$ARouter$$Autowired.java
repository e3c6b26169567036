/*
 * Injects dependencies into a CustomMemberHomeActivity: inject casts the target to that activity
 * and stores in cmsSearchProvider whatever ARouter navigation returns for the CMS search provider
 * path.
 */
package com.talrevex.wang.member;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import com.ixvovo.mmrmbase.provider.BaseCMSSearchProvider;

public class CustomMemberHomeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // A target of any other class fails here with ClassCastException.
    CustomMemberHomeActivity substitute = (CustomMemberHomeActivity)target;
    substitute.cmsSearchProvider = (BaseCMSSearchProvider) ARouter.getInstance().build("/cms/CMSSearchProvider").navigation();
  }
}
