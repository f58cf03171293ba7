/*
 * Fills UserDataActivity's userId from the "userId" intent extra and its teamId from the "teamId2"
 * extra when inject is given that activity. It also fetches a SerializationService through ARouter
 * into a field.
 */
package com.prilafen.arch_demo.im.main.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserDataActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserDataActivity substitute = (UserDataActivity)target;
    substitute.userId = substitute.getIntent().getStringExtra("userId");
    substitute.teamId = substitute.getIntent().getStringExtra("teamId2");
  }
}
