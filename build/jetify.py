#!/usr/bin/env python3
"""Points the support-library Fragment that ARouter's classes name at AndroidX's, as the real build's
Jetifier did: ARouter hands a fragment route its arguments only when the instance is of that class.

    python3 build/jetify.py CLASS_FILE...

Rewrites the class names in each class file's constant pool (entries are found by index, so their
lengths may change); files that don't name the class are left as they are.
"""
import struct, sys

OLD, NEW = b"android/support/v4/app/Fragment", b"androidx/fragment/app/Fragment"
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def jetify(data):
    count, pos, out, i = struct.unpack(">H", data[8:10])[0], 10, [data[:10]], 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            n = struct.unpack(">H", data[pos + 1:pos + 3])[0]
            text = data[pos + 3:pos + 3 + n]
            # the class itself and the descriptors naming it (not its inner classes or other names)
            text = text.replace(b"L" + OLD + b";", b"L" + NEW + b";") if text != OLD else NEW
            out.append(bytes([1]) + struct.pack(">H", len(text)) + text)
            pos += 3 + n
        else:
            out.append(data[pos:pos + 1 + SIZES[tag]])
            pos += 1 + SIZES[tag]
        i += 2 if tag in (5, 6) else 1
    out.append(data[pos:])
    return b"".join(out)


for path in sys.argv[1:]:
    data = open(path, "rb").read()
    if OLD in data:
        open(path, "wb").write(jetify(data))
