package com.cn.telvalio.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.cn.telvalio.R;

/** A payment went through: the park, slot and time it was for (extras Park, Slot, Time). */
public class PaySucceedActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives null, which TextView shows as empty text.
        setContentView(R.layout.activity_pay_succeed);
        getSupportActionBar().setTitle("支付成功");
        ((TextView) findViewById(R.id.succeed_park)).setText(getIntent().getStringExtra("Park"));
        ((TextView) findViewById(R.id.succeed_slot)).setText(getIntent().getStringExtra("Slot"));
        ((TextView) findViewById(R.id.succeed_time)).setText(getIntent().getStringExtra("Time"));
    }
}
