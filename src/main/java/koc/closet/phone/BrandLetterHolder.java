/*
 * Caches the label and grid of one inflated letter row so BrandLetterAdapter can rebind a recycled
 * row without looking its views up again.
 */
package koc.closet.phone;

import android.widget.TextView;

import koc.common.module.Module_GridView;

 class BrandLetterHolder
{
  TextView label;
  Module_GridView grid;
  final BrandLetterAdapter adapter;

  BrandLetterHolder(BrandLetterAdapter paramBrandLetterAdapter)
  {
    this.adapter = paramBrandLetterAdapter;
  }
}
