package com.li.feiyang.login

class LoginHolder
