package com.cn.telvalio.Activity;

import android.support.v7.app.AppCompatActivity;

/** The no-password payment screen NoReservationActivity offers after an application; its payment comes with part 2's payment screens. */
public class DensePaymentActivity extends AppCompatActivity {
}
