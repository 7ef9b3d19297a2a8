/*
 * Wires the details fragment's layout views into its fields and clears them later. The constructor
 * looks up each view by id under the given root, and unbind drops the target and nulls every
 * field.
 */
package com.velvebex.arxivexplorer.paper.details;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvebex.arxiv.R;

import katex.hourglass.in.mathlib.MathView;

public class PaperDetailsFragment_ViewBinding implements Unbinder {
  private PaperDetailsFragment target;

  public PaperDetailsFragment_ViewBinding(PaperDetailsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has the wrong type, so a
    // layout without any of these views fails at bind time.
    target.paperTitle = Utils.findRequiredViewAsType(source, R.id.paper_title, "field 'paperTitle'", TextView.class);
    target.paperSummary = Utils.findRequiredViewAsType(source, R.id.paper_summary, "field 'paperSummary'", TextView.class);
    target.paperSummaryLatex = Utils.findRequiredViewAsType(source, R.id.paper_summary_latex, "field 'paperSummaryLatex'", MathView.class);
    target.paperAuthors = Utils.findRequiredViewAsType(source, R.id.paper_authors, "field 'paperAuthors'", TextView.class);
    target.paperUpdated = Utils.findRequiredViewAsType(source, R.id.paper_updated_date, "field 'paperUpdated'", TextView.class);
    target.paperPublished = Utils.findRequiredViewAsType(source, R.id.paper_published_date, "field 'paperPublished'", TextView.class);
    target.paperCategories = Utils.findRequiredViewAsType(source, R.id.paper_categories, "field 'paperCategories'", TextView.class);
    target.paperID = Utils.findRequiredViewAsType(source, R.id.paper_id, "field 'paperID'", TextView.class);
  }

  @Override
  public void unbind() {
    PaperDetailsFragment target = this.target;
    // The target is read and then cleared, so a second unbind fails fast instead of quietly
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paperTitle = null;
    target.paperSummary = null;
    target.paperSummaryLatex = null;
    target.paperAuthors = null;
    target.paperUpdated = null;
    target.paperPublished = null;
    target.paperCategories = null;
    target.paperID = null;
  }
}
