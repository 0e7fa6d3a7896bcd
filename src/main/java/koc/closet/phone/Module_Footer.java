/*
 * Draws the bottom navigation bar with five tabs, indexed 0 home, 1 clothes, 2 star, 3 message and
 * 4 mine, and lets it collapse behind an expand button with animations. The constructor inflates
 * the layout, collects the views, loads the selected background and animations, and selects tab 2.
 * selectTab expands the bar, returns the previously selected tab to its plain icon and grey label,
 * highlights the new one, and stores the index. collapse and expand each act only when the bar is
 * not already in the target state.
 */
package koc.closet.phone;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Module_Footer extends LinearLayout
{
	/**
	 * -1 means no tab is selected, so the first selectTab has no old tab to reset.
	 */
	private int           selectedTab = -1;
	private Context       context;
	private Drawable      selectedBackground;
	
	public  View footerHandle;
	public  View footerBar;
	public  View expandButton;
	public  View tabHome;
	public  View tabClothes;
	public  View tabStar;
	public  View tabMessage;
	public  View tabMine;
	
	private ImageView homeIcon;
	private ImageView clothesIcon;
	private ImageView starIcon;
	private ImageView messageIcon;
	private ImageView mineIcon;
	
	private TextView  homeLabel;
	private TextView  clothesLabel;
	private TextView  starLabel;
	private TextView  messageLabel;
	private TextView  mineLabel;
	
	private Animation showAnimation;
	private Animation hideAnimation;
	
	public Module_Footer(Context ctx)
	{
		this(ctx, null);
	}

    public Module_Footer(Context ctx, AttributeSet attr){
    	
    	super(ctx, attr);
    	
    	LayoutInflater.from(ctx).inflate(R.layout.module_footer_sad, this, true);
    	
        context    			= ctx;
        
        footerHandle    	= findViewById(R.id.footer_handle);
		footerBar       	= findViewById(R.id.footer);
		expandButton    	= findViewById(R.id.expand);
		tabHome         	= findViewById(R.id.tab_home);
		tabClothes      	= findViewById(R.id.tab_clothes);
		tabStar         	= findViewById(R.id.tab_star);
		tabMessage      	= findViewById(R.id.tab_message);
		tabMine         	= findViewById(R.id.tab_mine);
		homeIcon        	= (ImageView)findViewById(R.id.home_icon);
		clothesIcon     	= (ImageView)findViewById(R.id.clothes_icon);
		starIcon        	= (ImageView)findViewById(R.id.star_icon);
		messageIcon     	= (ImageView)findViewById(R.id.message_icon);
		mineIcon        	= (ImageView)findViewById(R.id.mine_icon);
		homeLabel       	= (TextView)findViewById(R.id.home_label);
		clothesLabel    	= (TextView)findViewById(R.id.clothes_label);	
		starLabel       	= (TextView)findViewById(R.id.star_label);
		messageLabel    	= (TextView)findViewById(R.id.message_label);	
		mineLabel       	= (TextView)findViewById(R.id.mine_label);			
        
        // A single drawable instance is reused, which works because only one tab is highlighted at
        // a time.
        selectedBackground = ctx.getResources().getDrawable(R.drawable.footer_selector);
		
		showAnimation = AnimationUtils.loadAnimation(context, R.anim.footershowanim);
		hideAnimation = AnimationUtils.loadAnimation(context, R.anim.footerhideanim);		
		
		expandButton.setOnClickListener(new FooterClickListener(this));
		
         // Starts on the star tab. This also calls expand, so the bar is visible from the start.
         selectTab(2);
    }

	
	public void collapse() 
	{
		// The guard stops a repeat call from replaying the hide animation.
		if (footerBar.getVisibility() != View.GONE) 
		{
			footerBar.startAnimation(hideAnimation);
			footerBar.setVisibility(View.GONE);
			
			expandButton.startAnimation(showAnimation);
			expandButton.setVisibility(View.VISIBLE);
		}
	}
	
	public void selectTab(int index)
	{
		// Returns before expand, so selecting the current tab again does not reopen a collapsed
		// bar.
		if (selectedTab == index) return;
		
		expand();
		
		// With selectedTab at -1 or outside 0–4, no case matches and nothing is reset.
		switch (selectedTab)
		{			
			case 0:
				tabHome.setBackgroundDrawable(null);
				homeIcon.setImageResource(R.drawable.main_footer_home);
				homeLabel.setTextColor(Color.rgb(78, 78, 78));				
				break;			
			case 1:
				tabClothes.setBackgroundDrawable(null);
				clothesIcon.setImageResource(R.drawable.main_footer_clothes);
				clothesLabel.setTextColor(Color.rgb(78, 78, 78));				
				break;
			case 2:
				tabStar.setBackgroundDrawable(null);
				starIcon.setImageResource(R.drawable.main_footer_star);
				starLabel.setTextColor(Color.rgb(78, 78, 78));
				break;		
			case 3:
				tabMessage.setBackgroundDrawable(null);
				messageIcon.setImageResource(R.drawable.main_footer_message);
				messageLabel.setTextColor(Color.rgb(78, 78, 78));
				break;				
			case 4:
				tabMine.setBackgroundDrawable(null);
				mineIcon.setImageResource(R.drawable.main_footer_mine);
				mineLabel.setTextColor(Color.rgb(78, 78, 78));
				break;				
		}
		
		// For an index outside 0–4, the old tab is reset, no tab is highlighted, and the index is
		// still stored below.
		switch (index)
		{
			case 0:
				tabHome.setBackgroundDrawable(selectedBackground);								
				homeIcon.setImageResource(R.drawable.main_footer_home_1);
				homeLabel.setTextColor(Color.WHITE);
				break;			
			case 1:
				tabClothes.setBackgroundDrawable(selectedBackground);
				clothesIcon.setImageResource(R.drawable.main_footer_clothes_1);
				clothesLabel.setTextColor(Color.WHITE);
				break;
			case 2:
				tabStar.setBackgroundDrawable(selectedBackground);
				starIcon.setImageResource(R.drawable.main_footer_star_1);
				starLabel.setTextColor(Color.WHITE);
				break;	
			case 3:
				tabMessage.setBackgroundDrawable(selectedBackground);
				messageIcon.setImageResource(R.drawable.main_footer_message_1);
				messageLabel.setTextColor(Color.WHITE);
				break;					
			case 4:
				tabMine.setBackgroundDrawable(selectedBackground);
				mineIcon.setImageResource(R.drawable.main_footer_mine_1);
				mineLabel.setTextColor(Color.WHITE);
				break;					
		}
		
		selectedTab = index;
	}		
	
	public void expand() 
	{
		// The expand button is hidden without an animation, while collapse animates it in.
		if (footerBar.getVisibility() != View.VISIBLE) 
		{
			expandButton.setVisibility(View.GONE);
			
			footerBar.startAnimation(showAnimation);
			footerBar.setVisibility(View.VISIBLE);
		}
	}	
}
