package com.talrevex.wang.rsvn;

import c.a.a.a.b.d.f_2;
import c.a.a.a.b.e.h_2;
import c.a.a.a.c.a_2;

import com.ixvovo.mmrmbase.provider.BaseBrandInfoProvider;

/**
 * Fills brandInfoProvider on the target. A target that is not a RsvnActivity makes the cast throw.
 */
public class RsvnActivity$$ARouter$$Autowired implements h_2 {
  private f_2 serializationService;
  @Override
  public void inject(Object target) {
    this.serializationService = a_2.b().a(f_2.class);
    RsvnActivity substitute = (RsvnActivity)target;
    substitute.brandInfoProvider = (BaseBrandInfoProvider) a_2.b().a("/brand/BrandInfoProvider").t();
  }
}
