/*
 * Inflates the menu layout and, on each tap of the easy button, starts ActivityEasy with a new
 * explicit intent. The intent is stored in a field and replaced on every tap.
 */
package bridavex.speedmaths.fastfree.mindgame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class ActivityMenu extends Activity {
	Button buttonEasy;
	Intent intent;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu);
		buttonEasy=(Button) findViewById(R.id.buttonEasy);
		buttonEasy.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	        	intent=new Intent(ActivityMenu.this,ActivityEasy.class);
	        	startActivity(intent);
	        }
		});
	}
}
