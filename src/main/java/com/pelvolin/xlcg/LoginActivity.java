package com.pelvolin.xlcg;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 登录
 */
public class LoginActivity extends AppCompatActivity {
}
