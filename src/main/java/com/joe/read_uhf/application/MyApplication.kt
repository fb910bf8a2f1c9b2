/*
 * Declares the app's application class, adding nothing to what MyBaseApp provides.
 */
package com.joe.read_uhf.application

import com.joe.util.base.MyBaseApp

class MyApplication: MyBaseApp(){

}
