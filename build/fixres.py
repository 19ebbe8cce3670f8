"""Rewrites a copy of the libraries' res/ folders so that Debian's aapt (Android 10) reads them:
folders for API 30 and later go, <id> and <macro> tags are newer than it, attributes newer than
its framework are dropped, and an attribute named twice in one styleable is kept once."""
import re, sys, pathlib, shutil

NEWER_ATTRS = re.compile(r'android:(lStar)\b')

for folder in list(pathlib.Path(sys.argv[1]).glob('*/*-v3[0-9]')):
    shutil.rmtree(folder)
for path in pathlib.Path(sys.argv[1]).rglob('*.xml'):
    text = path.read_text(encoding='utf-8')
    text2 = re.sub(r'\s+android:lStar="[^"]*"', '', text)
    if 'values' not in path.parent.name:
        if text2 != text:
            path.write_text(text2, encoding='utf-8')
        continue
    new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item name="\1" type="id"/>', text)
    new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)
    new = re.sub(r'<macro\b[^>]*?(/>|>.*?</macro>)', '', new, flags=re.S)
    new = '\n'.join(l for l in new.split('\n') if not NEWER_ATTRS.search(l))

    def dedupe(m):
        seen, out = set(), []
        for line in m.group(0).split('\n'):
            a = re.search(r'<attr name="([^"]+)"\s*/>', line)
            if a and a.group(1) in seen:
                continue
            if a:
                seen.add(a.group(1))
            out.append(line)
        return '\n'.join(out)
    new = re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, new, flags=re.S)
    if new != text:
        path.write_text(new, encoding='utf-8')
