// Stand-in for QMUI arch 2.0.1's com.qmuiteam.qmui.arch.QMUIActivity (really via InnerBaseActivity):
// the app only needs it as its AppCompatActivity base.
package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

public class QMUIActivity extends AppCompatActivity {
}
