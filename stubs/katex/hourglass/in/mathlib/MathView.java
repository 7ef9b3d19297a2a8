package katex.hourglass.in.mathlib;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

// Stand-in for the KaTeX MathView library: shows the text, with no LaTeX rendered.
public class MathView extends WebView {
  public MathView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setDisplayText(String text) {
    loadDataWithBaseURL(null, text, "text/plain", "utf-8", null);
  }
}
