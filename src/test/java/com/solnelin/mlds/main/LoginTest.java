package com.solnelin.mlds.main;

import static org.junit.Assert.assertNotNull;

import com.solnelin.mlds.AppTestSupport;
import com.solnelin.mlds.business.main.view.MainActivity;

import org.junit.Test;

public class LoginTest extends AppTestSupport {

    @Test
    public void logsInAndOpensMain() {
        MainActivity main = loginAs("zhangsan", "123456");
        assertNotNull(main);
    }
}
