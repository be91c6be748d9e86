/*
 * Shows the HTML string passed in the "previa" intent extra, rendering it in a WebView as utf-8
 * text/html with no base URL.
 */
package com.example.hellsbells;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class Previa extends Activity {
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.previa);
        
        Bundle extras = getIntent().getExtras(); 
        String previa = extras.getString("previa");
        WebView webView = (WebView) findViewById(R.id.editText1);
        webView.loadDataWithBaseURL(null, previa, "text/html", "utf-8", null);
	}
}
