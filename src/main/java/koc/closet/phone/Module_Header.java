/*
 * Builds a top bar that screens lay out through XML. It inflates the header layout, exposes its
 * icons and buttons as public fields, and sets the title and each view's visibility from the
 * Module_Header styleable attributes. One click listener is shared by the left button and the
 * photo area. setTitle replaces an empty title with the app's name.
 */
package koc.closet.phone;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class Module_Header extends LinearLayout
{
	Context context;
	
	public View     topBar;	
		
	private View    photoArea;
	public  ImageView backIcon;
	public  TextView  titleText;
	public  ImageView searchIcon;
	public  ImageView addIcon;	
	public  ImageView moreIcon;
	public  ImageView shareIcon;
	public  ImageView editIcon;
	public  ImageView saveIcon;
	
	public View    leftButton;
	public View    rightButton;
	public View    extraButton;
	public View    flagView;
	
	public ProgressBar loadingBar;
	
	private HeaderPhotoBackClickListener clickListener;	
	
	public Module_Header(Context ctx)
	{
		this(ctx, null);
	}
	
	@SuppressLint("Recycle") 
	public Module_Header(Context ctx, AttributeSet attr)
	{
		super(ctx, attr);
		
		LayoutInflater.from(ctx).inflate(R.layout.module_header, this, true);
		
		context = ctx;
				
		topBar      = findViewById(R.id.top_bar);		
		
		photoArea   = findViewById(R.id.relHeader_Photo);
		backIcon    = (ImageView)findViewById(R.id.back);
		titleText   = (TextView)findViewById(R.id.title);
		searchIcon  = (ImageView)findViewById(R.id.search);
		addIcon     = (ImageView)findViewById(R.id.add);
		moreIcon    = (ImageView)findViewById(R.id.more);
		shareIcon   = (ImageView)findViewById(R.id.share_icon);
		editIcon    = (ImageView)findViewById(R.id.edit_icon);
		saveIcon    = (ImageView)findViewById(R.id.save_icon);
		leftButton  = findViewById(R.id.txtHeader_Back);
		rightButton = findViewById(R.id.right_button);
		extraButton = findViewById(R.id.extra_button);
		flagView    = findViewById(R.id.filter_flag);
		loadingBar  = (ProgressBar)findViewById(R.id.loading);
		
		// The one-argument constructor passes a null AttributeSet, so every attribute then reads
		// as its default.
		TypedArray nodes = ctx.obtainStyledAttributes(attr, R.styleable.Module_Header);
		applyAttributes(nodes);
		// Recycled right after applyAttributes, so the array must not be kept or read later.
		nodes.recycle();

		// The left button and the photo area share one listener.
		clickListener = new HeaderPhotoBackClickListener(this);
		leftButton.setOnClickListener(clickListener);
		photoArea.setOnClickListener(clickListener);
	}
	
	/**
	 * The numeric indexes follow the attribute order in R.styleable.Module_Header, so reordering
	 * the attributes changes which view each flag controls. Index 12 is the title, and index 0
	 * (the photo area) defaults to visible. Every other flag defaults to hidden.
	 */
	public void applyAttributes(TypedArray nodes)
	{
		String sTitle;
		boolean sBoolean;
		
		// getString returns null when the attribute is not set, and then the layout's own title
		// stays.
		sTitle = (nodes == null ? this.getResources().getString(R.string.app_name) : 
			nodes.getString(12));		
		if (sTitle != null) titleText.setText(sTitle);	
		
		sBoolean = (nodes == null ? true : 
			nodes.getBoolean(0, true));
		photoArea.setVisibility(sBoolean ? View.VISIBLE : View.GONE);
		
		sBoolean = (nodes == null ? false : 
			nodes.getBoolean(2, false));
		searchIcon.setVisibility(sBoolean ? View.VISIBLE : View.GONE);
		
		sBoolean = (nodes == null ? false : 
			nodes.getBoolean(3, false));
		addIcon.setVisibility(sBoolean ? View.VISIBLE : View.GONE);
		
		sBoolean = (nodes == null ? false : 
			nodes.getBoolean(4, false));
		moreIcon.setVisibility(sBoolean ? View.VISIBLE : View.GONE);
		
		// Index 6 drives the share icon and index 5 the edit icon, so these lines do not follow
		// index order.
		sBoolean = (nodes == null ? false : 
			nodes.getBoolean(6, false));
		shareIcon.setVisibility(sBoolean ? View.VISIBLE : View.GONE);

		sBoolean = (nodes == null ? false : 
			nodes.getBoolean(5, false));
		editIcon.setVisibility(sBoolean ? View.VISIBLE : View.GONE);
		
		sBoolean = (nodes == null ? false : 
			nodes.getBoolean(8, false));
		saveIcon.setVisibility(sBoolean ? View.VISIBLE : View.GONE);
		
		sBoolean = (nodes == null ? false : 
			nodes.getBoolean(7, false));
		loadingBar.setVisibility(sBoolean ? View.VISIBLE : View.GONE);
		
		sBoolean = nodes.getBoolean(1, false);
		leftButton.setVisibility(sBoolean ? View.VISIBLE : View.GONE);
		
		sBoolean = nodes.getBoolean(9, false);
		rightButton.setVisibility(sBoolean ? View.VISIBLE : View.GONE);
		
		sBoolean = nodes.getBoolean(10, false);
		extraButton.setVisibility(sBoolean ? View.VISIBLE : View.GONE);
		
		sBoolean = nodes.getBoolean(11, false);
		flagView.setVisibility(sBoolean ? View.VISIBLE : View.GONE);
	}	
	
	public void setTitle(String s) 
	{
		// An empty string, in any case, is replaced by the fixed app name. A null argument is not
		// handled here.
		titleText.setText(s.equalsIgnoreCase("") ? "衣橱管家": s);
	}
}
