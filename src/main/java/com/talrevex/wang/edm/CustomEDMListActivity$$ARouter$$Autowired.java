package com.talrevex.wang.edm;

import c.a.a.a.b.d.f_2;
import c.a.a.a.b.e.h_2;
import c.a.a.a.c.a_2;

import com.ixvovo.mmrmbase.provider.BaseBrandInfoProvider;
import com.ixvovo.mmrmbase.provider.BaseCMSSearchProvider;

public class CustomEDMListActivity$$ARouter$$Autowired implements h_2 {
  private f_2 serializationService;

  @Override
  public void inject(Object target) {
    serializationService = a_2.b().a(f_2.class);
    CustomEDMListActivity substitute = (CustomEDMListActivity)target;
    substitute.cmsSearchProvider = (BaseCMSSearchProvider) a_2.b().a("/cms/CMSSearchProvider").t();
    substitute.brandInfoProvider = (BaseBrandInfoProvider) a_2.b().a("/brand/BrandInfoProvider").t();
  }
}
