/*
 * Login screen built on MyBaseLoginActivity that returns MainActivity's class from setClass for
 * the base class to use.
 */
package com.joe.read_uhf.ui.login

import com.joe.read_uhf.ui.main.MainActivity
import com.joe.util.ui.login.MyBaseLoginActivity

class LoginActivity: MyBaseLoginActivity(){
    override fun setClass(): Class<*> {
        return MainActivity::class.java
    }
}
